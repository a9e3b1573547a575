notepad User.txt
